package com.nornevel.metal.detector.stud.golddetector.Package_STUD;

import com.nornevel.metal.detector.stud.golddetector.Package_GOLD.Gold2;

/**
 * Stud-finder entry of the menu: the same screen as Gold2.
 */
public class Stud3 extends Gold2 {
}
