/*
 * Declares an empty final class that has no fields or methods.
 */
package com.torralix.order.menu;

public final class LoadStateMapping {
}
