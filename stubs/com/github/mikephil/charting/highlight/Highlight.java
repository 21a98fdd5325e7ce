// Stand-in for MPAndroidChart's Highlight (the library is not served here): a selected point; nothing here selects one.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
