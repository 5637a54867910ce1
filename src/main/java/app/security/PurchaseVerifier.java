/*
 * Builds an RSA public key from the embedded Base64 X.509 key and checks SHA1withRSA signatures
 * against it. Callers get the key once with getPublicKey, then pass it to verify along with the
 * purchase data and its signature; verify reports every failure as false.
 */
package app.security;

import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/** Checks that a purchase was signed by the store with the app's licence key. */
public final class PurchaseVerifier {
    /** The app's public licence key, as PurchaseUpdateListener gives it. */
    public static final String BASE64_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkGd87b9IdFtKbEheU70jM+2YbjuLX8KqISYgjZ9fCToVvu2u2kObegLkrRZHqffpP6omfavGbT0j1MIPRaeiNHPaJJ4Pulrj4XJhUgya6RRd+o/r+6biAcCz7hMvKRKJptV+4iQGnhSinVRq8yb8m9KbsDTqF/cnPjI1xwWHQBq9jsL2UlJkmwCuAs+tT+Askmb98CPvquLP3MClwxdqEf9LZ0ZjoK4JwwRl4gha6H086vIDKdRwcNub1pA2LME2c8dUe4AFLsKDFq7Zxb5eJMxYSJ9ROpyaVEwBTHyoLnTtbWiq+IRwoosBGWsQGwOKVTfxsZfbdd5MZcAvOqnhcwIDAQAB";

    public static PublicKey getPublicKey() throws IOException {
        try {
            // Decodes the X.509 SubjectPublicKeyInfo bytes; a malformed string raises
            // IllegalArgumentException, which is caught below.
            byte[] decodedKey = Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | IllegalArgumentException e) {
            // All key setup failures become one checked IOException whose message holds the
            // cause's text, so callers handle a single type.
            throw new IOException("Invalid key specification: " + e);
        }
    }

    /** True only when signature (Base64) is a SHA1withRSA signature of signedData by publicKey. */
    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // Bad Base64 in the signature returns false before any crypto work.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // initVerify must come before update; String.getBytes uses the platform default
            // charset, which is UTF-8 on Android.
            verifier.update(signedData.getBytes());
            return verifier.verify(signatureBytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
            return false;
        }
    }
}
