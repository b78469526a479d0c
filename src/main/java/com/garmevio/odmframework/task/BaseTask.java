package com.garmevio.odmframework.task;

import com.garmevio.odmframework.Model;

/**
 * A unit of work the bus runs: initialised with a model, then started.
 */
public interface BaseTask {

    void init(Model model);

    void start();
}
