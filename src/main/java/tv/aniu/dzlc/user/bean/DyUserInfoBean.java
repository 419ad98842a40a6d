/*
 * Holds a user profile returned under a data field, with getDecodeMobile decrypting the stored
 * encrypted mobile number through the generic decrypt helper. getDecodeMobile builds an AES key
 * and a 16-byte IV from one byte array and runs AES/CBC/PKCS5Padding. On any failure it returns
 * the encrypted text instead, so callers always get a non-null string back.
 */
package tv.aniu.dzlc.user.bean;

import android.os.Build;
import android.text.TextUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.util.Arrays;

public class DyUserInfoBean {
    private DyUserInfo data;

    public DyUserInfo getData() {
        return data;
    }

    public void setData(DyUserInfo data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing DyUserInfoBean.
     */
    public class DyUserInfo {
        private String avatar;
        private String city;
        private String country;
        private String description;
        private String e_account_role;
        private String encrypt_mobile;
        private String error_code;
        private String gender;
        private String nickname;
        private String open_id;
        private String province;
        private String union_id;

        /**
         * mode is a full Cipher transformation such as AES/CBC/PKCS5Padding, and content is Base64
         * text. Decoding uses java.util.Base64 on API 26 and above and android.util.Base64 below
         * that. Every cipher and padding error is thrown to the caller, and the plaintext bytes
         * become a String in the platform default charset.
         */
        public String decrypt(String mode, String content, SecretKey k, IvParameterSpec spec) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
            byte[] decode;
            Cipher cipher = Cipher.getInstance(mode);
            cipher.init(Cipher.DECRYPT_MODE, k, spec);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decode = cipher.doFinal(Base64.getDecoder().decode(content));
            } else {
                decode = cipher.doFinal(android.util.Base64.decode(content, android.util.Base64.DEFAULT));
            }
            return new String(decode);
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getDecodeMobile() {
            // Null or empty input yields an empty string without attempting decryption.
            if (TextUtils.isEmpty(encrypt_mobile)) {
                return "";
            }

            try {
                // The same byte array serves as the AES key and, through its first 16 bytes, as
                // the IV.
                byte[] bytes = "".getBytes();
                SecretKeySpec secretKey = new SecretKeySpec(bytes, 0, bytes.length, "AES");
                byte[] iv = Arrays.copyOfRange(bytes, 0, 16);
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                return decrypt("AES/CBC/PKCS5Padding", encrypt_mobile, secretKey, ivParameterSpec);
            } catch (Exception e) {
                return encrypt_mobile;
            }
        }

        public String getDescription() {
            return description;
        }

        public String getE_account_role() {
            return e_account_role;
        }

        public String getEncrypt_mobile() {
            return encrypt_mobile;
        }

        public String getError_code() {
            return error_code;
        }

        public String getGender() {
            return gender;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getProvince() {
            return province;
        }

        public String getUnion_id() {
            return union_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setE_account_role(String e_account_role) {
            this.e_account_role = e_account_role;
        }

        public void setEncrypt_mobile(String encrypt_mobile) {
            this.encrypt_mobile = encrypt_mobile;
        }

        public void setError_code(String error_code) {
            this.error_code = error_code;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setUnion_id(String union_id) {
            this.union_id = union_id;
        }
    }
}
