/*
 * Collects the inputs of a signed token: app id, certificate, channel name and uid, plus a payload
 * of salt, expiry and privilege codes. The payload serializes itself into a PackBuffer through
 * Packable. The privileges, signature and CRC fields start empty or zero and must be filled in by
 * the generator after construction, before they are written out.
 */
package app.gift;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class TokenBuilder {
    public String appCertificate;
    public String appId;
    public String channelName;
    public int channelNameCrc;
    public byte[] privileges;
    public TokenPayload payload;
    public byte[] signature;
    public String uid;
    public int uidCrc;

    public TokenBuilder(String appId, String appCertificate, String channelName, String uid) {
        this.appId = appId;
        this.appCertificate = appCertificate;
        this.channelName = channelName;
        this.uid = uid;
        this.channelNameCrc = 0;
        this.uidCrc = 0;
        this.payload = new TokenPayload();
    }

    public enum MessageType {
        /**
         * The code of kRtmLogin is used as a key in the payload's privilege map.
         */
        kRtmLogin(1000);

        public short code;

        private MessageType(int i) {
            this.code = (short) i;
        }
    }

    public class TokenPayload implements Packable {
        /**
         * TreeMap keeps entries sorted by key, so pack writes them in ascending code order
         * whatever the insertion order.
         */
        public TreeMap<Short, Integer> privilegeMap;

        public int expireTime;
        public int salt;

        TokenPayload() {
            // A fresh random salt per payload makes two payloads with identical fields pack to
            // different bytes.
            this.salt = new SecureRandom().nextInt();
            // Current time in seconds plus one day.
            this.expireTime = (int) (new Date().getTime() / 1000L) + 86400;
            this.privilegeMap = new TreeMap<>();
        }

        @Override
        public PackBuffer pack(PackBuffer packBuffer) {
            packBuffer.buffer.putInt(this.salt);
            packBuffer.buffer.putInt(this.expireTime);
            TreeMap<Short, Integer> treeMap = this.privilegeMap;
            // Layout is salt (4 bytes), expiry (4), entry count (2), then a 2-byte key and a
            // 4-byte value per entry, all little-endian; one entry gives 4+4+2+6 = 16 bytes.
            packBuffer.buffer.putShort((short) treeMap.size());
            for (Map.Entry<Short, Integer> next : treeMap.entrySet()) {
                packBuffer.buffer.putShort(next.getKey().shortValue());
                packBuffer.buffer.putInt(next.getValue().intValue());
            }
            return packBuffer;
        }
    }
}
