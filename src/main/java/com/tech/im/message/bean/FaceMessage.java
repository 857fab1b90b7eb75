/*
 * Face message bean with type code 6 that adds a raw byte payload and an int index. Its equals and
 * hashCode extend the base versions. They compare and hash the bytes by content through
 * Arrays.equals and Arrays.hashCode, not by array identity, so two beans holding separate arrays
 * with the same bytes are equal.
 */
package com.tech.im.message.bean;

import java.util.Arrays;

public final class FaceMessage extends IMMessage {
    
    /**
     * setData stores the caller's array itself, so later writes to that array change this bean's
     * equals and hashCode results.
     */
    public byte[] data;
    public int index;
    
    public FaceMessage() {
        super(6);
    }
    
    public final byte[] getData() {
        return data;
    }
    
    public final void setData(byte[] data) {
        this.data = data;
    }
    
    public final int getIndex() {
        return index;
    }
    
    public final void setIndex(int index) {
        this.index = index;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FaceMessage)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        if (index != ((FaceMessage)other).index) {
            return false;
        }
        // A null payload equals only another null payload; two non-null arrays must match in
        // length and in every byte.
        if (data != null) {
            byte[] otherData = ((FaceMessage)other).data;
            if (otherData == null) {
                return false;
            }
            boolean same = Arrays.equals(data, otherData);
            
            if (!same) {
                return false;
            }
        } else if (((FaceMessage)other).data != null) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Takes the base hash times 31, adds index, multiplies by 31 again, then adds the content
        // hash of the bytes, or 0 when data is null.
        int result = (super.hashCode() * 31 + index) * 31;
        int dataHash;
        if (data != null) {
            dataHash = Arrays.hashCode(data);
        } else {
            dataHash = 0;
        }

        return result + dataHash;
    }
}
