/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.zomato.library.payments.cards;

import java.io.Serializable;

public class SerializableCard implements Serializable {
}
