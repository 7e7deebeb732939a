/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.lorvidor.loli;

public class PurchaseOfficer {
}
