/*
 * A field-less Serializable type, so an instance carries only its class.
 */
package id.mania.pinja.bean.new_bean.bus;

import java.io.Serializable;

public class PinHttpCheckBean implements Serializable {
}
