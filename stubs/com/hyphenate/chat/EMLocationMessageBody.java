// Stand-in for the customer-service chat SDK's location body.
package com.hyphenate.chat;

public class EMLocationMessageBody {
    /**
     * Only the address is kept; the SDK's location body also carries latitude and longitude.
     */
    private final String address;

    public EMLocationMessageBody(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
