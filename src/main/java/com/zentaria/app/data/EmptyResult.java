/*
 * Declares an empty result type with no fields or behaviour of its own.
 */
package com.zentaria.app.data;

public class EmptyResult {
}
