/*
 * Registers a security provider named "AndroidKeyStore" whose AES KeyGenerator and KeyStore
 * services share one in-memory map of keys. A generator initialized with a KeyGenParameterSpec
 * makes a random AES key and files it under that spec's alias, and the store reads and edits the
 * same map. install must run before code asks for these services, and each call swaps in a new
 * provider with an empty map.
 */
package com.selsaria.labs;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test stand-in for the device's Android Keystore, which Robolectric lacks: an "AndroidKeyStore"
 * provider whose AES key generator keeps each key in memory under the alias its
 * KeyGenParameterSpec names, and whose key store hands those keys back.
 */
final class TestKeyStore extends Provider {
    /**
     * Read and written by every Generator and Store this provider creates, because both are inner
     * classes using this field.
     */
    final Map<String, Key> keys = new HashMap<>();

    static void install() {
        // addProvider does nothing when a provider of the same name is already installed, so the
        // old one is removed first. The new one goes last in preference order, so an "AES"
        // KeyGenerator comes from it only when this provider is named.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new TestKeyStore());
    }

    private TestKeyStore() {
        super("AndroidKeyStore", "1.0", "test stand-in for the Android Keystore");
        // The default newInstance builds the class by reflection with no arguments. That fails for
        // these inner classes, whose constructors need the enclosing provider, so the override
        // creates them here.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    final class Generator extends KeyGeneratorSpi {
        String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            // Any other spec type throws ClassCastException here, and the spec's key size is not
            // used.
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
        }

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Always 32 bytes, taken from a fresh SecureRandom rather than the one given to
            // engineInit. Generating again under the same alias replaces the earlier key.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            keys.put(alias, key);
            return key;
        }
    }

    final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
        @Override public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }
        @Override public int engineSize() { return keys.size(); }
        /**
         * There is nothing to read, so load(null) succeeds and the map is left as it is.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public void engineDeleteEntry(String alias) { keys.remove(alias); }
        @Override public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Ignores password and chain, and replaces any entry under the alias.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { keys.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
    }
}
