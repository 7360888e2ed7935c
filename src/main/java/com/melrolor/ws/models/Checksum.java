package com.melrolor.ws.models;

/**
 * Reply of the Paytm checksum file: the hash over the posted order fields.
 */
public class Checksum {
    private String checksumHash;

    public String getChecksumHash() {
        return checksumHash;
    }
}
