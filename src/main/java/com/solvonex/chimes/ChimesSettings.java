/*
 * Declares a public class with no members of its own.
 */
package com.solvonex.chimes;

public class ChimesSettings {

}
