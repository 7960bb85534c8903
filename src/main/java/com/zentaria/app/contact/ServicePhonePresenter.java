/*
 * Contract for a single call that fetches the service phone number.
 */
package com.zentaria.app.contact;

public interface ServicePhonePresenter {
    void getServerPhone();
}
