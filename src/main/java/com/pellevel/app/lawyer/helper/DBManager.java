/*
 * Declares an empty helper class with no fields, constructors or methods.
 */
package com.pellevel.app.lawyer.helper;

public class DBManager {
}
