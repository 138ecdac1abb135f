/*
 * Carries four byte strings (key hash, IV, MAC and ciphertext) as protostuff fields 1 to 4, and
 * the class acts as its own schema. writeTo emits only the fields that are set, and mergeFrom
 * fills them back from the stream until field number 0 ends the loop, so any field absent from the
 * input stays null. Nothing here encrypts, decrypts or checks the values; they are only stored and
 * carried.
 */
package com.fenterex.protocol.messages.xdata;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;

/**
 * Encrypted xdata: the ciphertext with its IV, a MAC of the plaintext and a hash of the key.
 */
public final class EncryptedPayload implements Message<EncryptedPayload>, Schema<EncryptedPayload> {
    /**
     * Shared schema for every payload; the schema methods read and write only the message passed
     * to them.
     */
    static final EncryptedPayload DEFAULT_INSTANCE = new EncryptedPayload();

    /**
     * Package-private, so the schema methods below and other classes in this package reach them
     * without getters.
     */
    ByteString keyHash;
    ByteString iv;
    ByteString mac;
    ByteString ciphertext;

    public static Schema<EncryptedPayload> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public ByteString getKeyHash() {
        return this.keyHash;
    }

    /**
     * Each setter returns this, so a payload can be built as new
     * EncryptedPayload().setKeyHash(h).setIv(v).setMac(m).setCiphertext(c).
     */
    public EncryptedPayload setKeyHash(ByteString keyHash) {
        this.keyHash = keyHash;
        return this;
    }

    public ByteString getIv() {
        return this.iv;
    }

    public EncryptedPayload setIv(ByteString iv) {
        this.iv = iv;
        return this;
    }

    public ByteString getMac() {
        return this.mac;
    }

    public EncryptedPayload setMac(ByteString mac) {
        this.mac = mac;
        return this;
    }

    public ByteString getCiphertext() {
        return this.ciphertext;
    }

    public EncryptedPayload setCiphertext(ByteString ciphertext) {
        this.ciphertext = ciphertext;
        return this;
    }

    @Override
    public Schema<EncryptedPayload> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public EncryptedPayload newMessage() {
        return new EncryptedPayload();
    }

    @Override
    public Class<EncryptedPayload> typeClass() {
        return EncryptedPayload.class;
    }

    @Override
    public String messageName() {
        return EncryptedPayload.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return EncryptedPayload.class.getName();
    }

    @Override
    public boolean isInitialized(EncryptedPayload message) {
        // No field is required, so a payload with any mix of null fields still counts as complete.
        return true;
    }

    @Override
    public void mergeFrom(Input input, EncryptedPayload message) throws IOException {
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Each case assigns rather than appends, so if a field number occurs twice in
                    // the input the later bytes win.
                    message.keyHash = input.readBytes();
                    break;
                case 2:
                    message.iv = input.readBytes();
                    break;
                case 3:
                    message.mac = input.readBytes();
                    break;
                case 4:
                    message.ciphertext = input.readBytes();
                    break;
                default:
                    // Field numbers other than 1 to 4 are handed back to the input to deal with,
                    // not stored in the payload.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, EncryptedPayload message) throws IOException {
        // A null field is left out of the output entirely, which a reader sees the same as never
        // set; false marks each field as a single value, not a repeated one.
        if (message.keyHash != null) {
            output.writeBytes(1, message.keyHash, false);
        }
        if (message.iv != null) {
            output.writeBytes(2, message.iv, false);
        }
        if (message.mac != null) {
            output.writeBytes(3, message.mac, false);
        }
        if (message.ciphertext != null) {
            output.writeBytes(4, message.ciphertext, false);
        }
    }

    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1: return "keyHash";
            case 2: return "iv";
            case 3: return "mac";
            case 4: return "ciphertext";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch (name) {
            case "keyHash": return 1;
            case "iv": return 2;
            case "mac": return 3;
            case "ciphertext": return 4;
            // Unknown names map to 0, a number no field of this message uses.
            default: return 0;
        }
    }
}
