/*
 * Declares a public class that has no fields or methods.
 */
package com.daldetia.clean.cleaningapp.Utils;

public class AscendingComparator{}
