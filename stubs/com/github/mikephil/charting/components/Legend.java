// Stand-in for MPAndroidChart's Legend (the library is not served here): keeps the form it is given.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { LINE }

    private LegendForm form;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
