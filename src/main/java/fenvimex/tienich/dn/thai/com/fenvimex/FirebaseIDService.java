/*
 * Handles Firebase instance ID token refreshes by fetching the new token; nothing here stores it
 * or sends it anywhere.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        refreshedToken.length();
    }
}
