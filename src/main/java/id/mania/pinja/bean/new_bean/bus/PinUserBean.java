/*
 * Serializable holder of one user id. The no-arg constructor leaves userId null.
 */
package id.mania.pinja.bean.new_bean.bus;

import java.io.Serializable;

public class PinUserBean implements Serializable {
    private String userId;

    public PinUserBean() { }

    public PinUserBean(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
