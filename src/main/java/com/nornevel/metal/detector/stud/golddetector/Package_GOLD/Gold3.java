package com.nornevel.metal.detector.stud.golddetector.Package_GOLD;

/**
 * Third gold detector entry of the menu: the same screen as Gold1.
 */
public class Gold3 extends Gold1 {
}
