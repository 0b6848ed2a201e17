package app.plugin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 插件签名校验：用发布方的 RSA 公钥还原私钥加密的数据（plugin.meta、文件 md5）。
 * 不是发布方私钥加密的数据还原会失败，抛出异常
 */
public class SignatureVerifier {

    private static PublicKey publicKey(String base64X509Key) throws Exception {
        byte[] encoded = Base64.decode(base64X509Key);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * 按密钥长度分块解密（PKCS#1 填充）
     */
    public static byte[] decryptWithPublicKey(byte[] data, String base64X509Key) throws Exception {
        if (data == null) throw new IllegalArgumentException("no data");
        PublicKey key = publicKey(base64X509Key);
        int blockSize = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8;
        if (data.length == 0 || data.length % blockSize != 0) {
            throw new IllegalArgumentException("data is not a whole number of RSA blocks");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += blockSize) {
            out.write(cipher.doFinal(data, off, blockSize));
        }
        return out.toByteArray();
    }

    /**
     * data 是 Base64 文本；返回还原出的 UTF-8 文本
     */
    public static String decryptWithPublicKey(String data, String base64X509Key) throws Exception {
        byte[] raw = Base64.decode(data.trim());
        if (raw == null) throw new IllegalArgumentException("data is not Base64");
        return new String(decryptWithPublicKey(raw, base64X509Key), Charset.forName("UTF-8"));
    }
}
