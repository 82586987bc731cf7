/*
 * Label data with an enabled flag that defaults to true and a highlighted flag.
 */
package com.vellatec.platform.widget;

import java.io.Serializable;

public class LabelItem extends BaseLabel implements Serializable {
    public boolean enabled=true;
    public boolean highlighted;
}
