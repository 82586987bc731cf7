/*
 * Serializable holder for a label's text, kept in a public field.
 */
package com.vellatec.platform.widget;

import java.io.Serializable;

public class BaseLabel implements Serializable {
    public String text;
}
