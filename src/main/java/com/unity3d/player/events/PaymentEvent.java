/*
 * Pairs a success flag with a payment id, both set at construction.
 */
package com.unity3d.player.events;

public class PaymentEvent {
    public PaymentEvent(boolean success, String id) {
        isSuccess = success;
        paymentID = id;
    }
    public boolean isSuccess;
    public String paymentID;
}
