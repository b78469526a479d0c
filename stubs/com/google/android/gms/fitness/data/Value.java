// Stand-in for a Play services Fitness value: an int or a float.
package com.google.android.gms.fitness.data;

public final class Value {
    private Number value;

    Value() {
    }

    public void setInt(int v) {
        value = v;
    }

    public void setFloat(float v) {
        value = v;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
