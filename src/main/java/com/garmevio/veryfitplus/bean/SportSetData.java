/*
 * Holds one option's text and whether it is checked; both are set in the constructor and stay
 * public and mutable.
 */
package com.garmevio.veryfitplus.bean;

import java.io.Serializable;

public class SportSetData implements Serializable {
	public String data;
	public boolean isCheck;
	public SportSetData(String data, boolean isCheck) {
		super();
		this.data = data;
		this.isCheck = isCheck;
	}
	
	
	
}
