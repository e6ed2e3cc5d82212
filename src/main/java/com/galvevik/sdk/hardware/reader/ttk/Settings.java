/*
 * Holds where the TTK terminal is and the account it uses, as a chained builder: each setter
 * stores one field and returns the same object. equals and hashCode cover all five fields through
 * the null-tolerant Objects helpers, so two settings with the same values, nulls included, are
 * equal and hash alike.
 */
package com.galvevik.sdk.hardware.reader.ttk;

import java.util.Objects;

/** Where the TTK terminal is and the account it makes transactions for. */
public class Settings {
    private String email;
    private String password;
    private String posID;
    private String host;
    /**
     * Boxed, so an unset port stays null and equals only another unset port.
     */
    private Integer port;

    public Settings setEmail(String email) { this.email = email; return this; }
    public Settings setPassword(String password) { this.password = password; return this; }
    public Settings setPosID(String posID) { this.posID = posID; return this; }
    public Settings setHost(String host) { this.host = host; return this; }
    public Settings setPort(Integer port) { this.port = port; return this; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Settings))
            return false;
        Settings s = (Settings) o;
        return Objects.equals(email, s.email) && Objects.equals(password, s.password) && Objects.equals(posID, s.posID)
                && Objects.equals(host, s.host) && Objects.equals(port, s.port);
    }

    @Override
    public int hashCode() {
        return Objects.hash(email, password, posID, host, port);
    }
}
