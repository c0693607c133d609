package in.dortarix.godel.core;

import java.security.GeneralSecurityException;

/**
 * Stand-in for the payment browser's log encryption, which is not served here. It holds no key
 * for any version, so it always refuses and nothing is sent.
 */
class Encryptor {
    static byte[] encrypt(byte[] data, String keyVersion) throws GeneralSecurityException {
        throw new GeneralSecurityException("No encryption key for version " + keyVersion);
    }
}
