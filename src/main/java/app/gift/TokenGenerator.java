/*
 * Builds a login token string from an app id, certificate, channel name and one privilege value.
 * It creates a TokenBuilder with an empty uid and packs its payload. It then signs the app id,
 * channel name, uid and packed privileges with HMAC-SHA256 keyed by the certificate. Signature,
 * CRCs and privileges are packed into a little-endian buffer, which is Base64-encoded after a
 * fixed prefix and the app id. Each call replaces the builder field.
 */
package app.gift;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TokenGenerator {
    public TokenBuilder builder;

    /**
     * Returns an empty string when appId or appCertificate fails TokenUtils.isValid; security
     * exceptions from the Mac setup are rethrown unchecked.
     */
    public String generateToken(String appId, String appCertificate, String channelName, int privilegeValue) {
        try {
            String token = "";
            this.builder = new TokenBuilder(appId, appCertificate, channelName, "");
            // The privilege value is stored under the kRtmLogin code, so the packed payload holds
            // exactly one entry.
            this.builder.payload.privilegeMap.put(TokenBuilder.MessageType.kRtmLogin.code, privilegeValue);
            TokenBuilder tokenBuilder = this.builder;
            if (TokenUtils.isValid(tokenBuilder.appId) && TokenUtils.isValid(tokenBuilder.appCertificate)) {
                tokenBuilder.privileges = TokenUtils.pack(tokenBuilder.payload);

                // Signed content: appId + channelName + uid + packed privileges.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    stream.write(tokenBuilder.appId.getBytes());
                    stream.write(tokenBuilder.channelName.getBytes());
                    stream.write(tokenBuilder.uid.getBytes());
                    stream.write(tokenBuilder.privileges);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                byte[] content = stream.toByteArray();
                // getBytes uses the platform default charset for both the key and the signed
                // content.
                SecretKeySpec keySpec = new SecretKeySpec(tokenBuilder.appCertificate.getBytes(), "HmacSHA256");
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(keySpec);
                tokenBuilder.signature = mac.doFinal(content);
                tokenBuilder.channelNameCrc = TokenUtils.crc32(tokenBuilder.channelName);
                tokenBuilder.uidCrc = TokenUtils.crc32(tokenBuilder.uid);

                // Layout is a 2-byte signature length, the signature (32 bytes for HMAC-SHA256),
                // the channel CRC, the uid CRC, a 2-byte privileges length and the privileges;
                // with the 16-byte payload this is 2+32+4+4+2+16 = 60 bytes.
                ByteBuffer buffer = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
                buffer.putShort((short) tokenBuilder.signature.length);
                buffer.put(tokenBuilder.signature);
                buffer.putInt(tokenBuilder.channelNameCrc);
                buffer.putInt(tokenBuilder.uidCrc);
                buffer.putShort((short) tokenBuilder.privileges.length);
                buffer.put(tokenBuilder.privileges);
                // The array is sized from position() before rewinding, so only the bytes actually
                // written are copied out.
                byte[] packed = new byte[buffer.position()];
                ((Buffer) buffer).rewind();
                buffer.get(packed, 0, packed.length);

                // Base64.NO_WRAP keeps the output on one line with no trailing newline. The 60 bytes
                // encode to 80 characters.
                token = "006" + tokenBuilder.appId + new String(Base64.encode(packed, Base64.NO_WRAP));
            }
            return token;
        } catch (GeneralSecurityException e) {
            // sneakyThrow throws by itself; the throw keyword only satisfies Java's rule that the
            // method must return or throw.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public enum TokenRole {
        Rtm_User(1);
        private TokenRole(int i){}
    }

}
