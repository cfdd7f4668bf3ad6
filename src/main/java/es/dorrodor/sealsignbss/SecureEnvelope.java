package es.dorrodor.sealsignbss;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import solvenex.addsq;
import solvenex.crqxf;
import solvenex.dggyo;
import solvenex.ejgaz;
import solvenex.hypmz;
import solvenex.idsbg;
import solvenex.ijczj;
import solvenex.jlsrt;
import solvenex.jwvrm;
import solvenex.kgwmu;
import solvenex.noxfd;
import solvenex.pzshx;
import solvenex.slgnu;
import solvenex.sniwp;
import solvenex.tltkh;
import solvenex.uwrzq;
import solvenex.veyay;
import solvenex.xvoyk;
import solvenex.znxsb;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class SecureEnvelope {
	private static final String[] decodedStrings;

	static {
		String[] strings = new String[18];
		int end = -1;
		char length = '\u0002';
		int index = 0;
		while (true) {
			int start = end + 1;
			end = length + start;
			char[] chars = ""
					.substring(start, end).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int position = i % 7;
				chars[i] = (char) ((position != 0
						? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 11 : 35 : 193 : 15 : 244 : 174 : 63) ^ 0xc3
						^ chars[i]);
			}
			strings[index++] = new String(chars).intern();
			if (end >= 2611) {
				char innerLength = '\r';
				int innerEnd = -1;
				while (true) {
					int innerStart = innerEnd + 1;
					innerEnd = innerLength + innerStart;
					char[] innerChars = ""
							.substring(innerStart, innerEnd).toCharArray();
					for (int i = 0; i < innerChars.length; i++) {
						int position = i % 7;
						innerChars[i] = (char) ((position != 0
								? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 11 : 35 : 193 : 15 : 244 : 174 : 63)
								^ 0x7c ^ innerChars[i]);
					}
					strings[index] = new String(innerChars).intern();
					if (innerEnd >= 34) {
						break;
					}
					innerLength = ""
							.charAt(innerEnd);
					index++;
				}
				break;
			}
			length = ""
					.charAt(end);
		}
		decodedStrings = strings;
	}

	// Decrypted envelope XML
	private Document document = null;
	private byte[] signature;
	
	SecureEnvelope(SealSignBSSView activity, String dec_service_url, byte[] encryptedEnvelope, final SignatureCallbackBridge signatureCallback) throws Exception {
		this(activity, dec_service_url, encryptedEnvelope);
	}
	
	static byte[] getSignature(SecureEnvelope sEnvelope) {
		return sEnvelope.signature;
	}
	
	static byte[] buildEnvelopeFor(SecureEnvelope secEnvelope, String dec_service_url, int status, int version, String desc, String userNick, byte[] document, byte[] signature) throws Exception {
		return secEnvelope.buildEnvelope(dec_service_url, status, version, desc, userNick, document, signature);
	}
	
	private byte[] decodeKeyMaterial(String keyMaterialStr) {
		String[] keyMaterialSplit = keyMaterialStr.split("");
		// There should be 5 components
		if (keyMaterialSplit.length != 5)
			throw new IllegalArgumentException(decodedStrings[5]+keyMaterialStr);
		// Prefix every component before decoding it as a number
		for (int i = 0; i < 5; i++)
			keyMaterialSplit[i] = decodedStrings[13] + keyMaterialSplit[i];
		byte[] firstMini = new byte[8];
		byte[] lastMini = new byte[8];
		// Compute two minikeys of 64 bits
		for (int i = 0; i < 8; i++)
			firstMini[i] = (byte)((((Long.decode(keyMaterialSplit[0]).longValue() << 16 | Long.decode(keyMaterialSplit[1]).longValue()) << 16 | Long.decode(keyMaterialSplit[2]).longValue()) >>> (((8-i)-1) << 3)));
		for (int i = 8; i < 16; i++)
			lastMini[i-8] = (byte)((((Long.decode(keyMaterialSplit[3]).longValue() << 48 | Long.decode(keyMaterialSplit[4]).longValue())) >>> (((16-i)-1) << 3)));
		byte[] key = new byte[16];
		key[0] = firstMini[3];
		key[1] = firstMini[2];
		key[2] = firstMini[1];
		key[3] = firstMini[0];
		key[4] = firstMini[5];
		key[5] = firstMini[4];
		key[6] = firstMini[7];
		key[7] = firstMini[6];
		for (int i = 8; i < 16; i++)
			key[i] = lastMini[i-8];
		return key;
	}
	
	private SecureEnvelope(SealSignBSSView ctxt, String dec_service_url, byte[] encryptedEnvelope) throws Exception {
		// Decrypt the envelope
		byte[] decryptedenvelope = (encryptedEnvelope == null) ? (decodedStrings[3].getBytes()) : (decryptPayload(dec_service_url, encryptedEnvelope));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// Refuse DOCTYPE declarations so no external entities are resolved
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException ignored) {
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		document = builder.parse(new ByteArrayInputStream(decryptedenvelope));
		signature = null;
		if (document.getElementsByTagName(decodedStrings[4]).getLength() > 0)
			signature = jlsrt.a(document.getElementsByTagName(decodedStrings[4]).item(0).getTextContent());
	}
	
	private byte[] buildEnvelope(String dec_service_url, int status, int version, String desc, String userNick, byte[] document, byte[] signature) throws Exception {
		// Create and append the result, version, timeStamp and document elements
		Element resultElement = this.document.createElement(decodedStrings[12]);
		resultElement.setTextContent(Integer.toString(status));
		this.document.getDocumentElement().appendChild(resultElement);
		Element versionElement = this.document.createElement(decodedStrings[1]);
		versionElement.setTextContent(Integer.toString(version));
		this.document.getDocumentElement().appendChild(versionElement);
		Element descElement = this.document.createElement(decodedStrings[17]);
		descElement.setTextContent(desc);
		this.document.getDocumentElement().appendChild(descElement);
		Element vectorElement = this.document.createElement(decodedStrings[11]);
		vectorElement.setTextContent(userNick);
		this.document.getDocumentElement().appendChild(vectorElement);
		Element docElement = this.document.createElement(decodedStrings[16]);
		docElement.setTextContent(new String(jlsrt.a(document)));
		this.document.getDocumentElement().appendChild(docElement);
		DateFormat formatter = new SimpleDateFormat(decodedStrings[7]);
		Element timeStampElement = this.document.createElement(decodedStrings[6]);
		timeStampElement.setTextContent(formatter.format(new Date()));
		this.document.getDocumentElement().appendChild(timeStampElement);
		// Append the signature part if it is not null
		if (signature != null) {
			Element sigElement = this.document.createElement(decodedStrings[15]);
			sigElement.setTextContent(new String(jlsrt.a(signature)));
			this.document.getDocumentElement().appendChild(sigElement);			
		}
		// Append the seal part if it is not null
		if (this.signature != null) {
			Element sigElement = this.document.createElement(decodedStrings[4]);
			sigElement.setTextContent(new String(jlsrt.a(this.signature)));
			this.document.getDocumentElement().appendChild(sigElement);
		}
		// Save the bytes and encrypt doc
		ByteArrayOutputStream outputDocumentStream = new ByteArrayOutputStream();
		StreamResult result = new StreamResult(outputDocumentStream);
		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer transformer = factory.newTransformer();
		transformer.transform(new DOMSource(this.document), result);
		// Encrypt the envelope
		return encryptPayload(dec_service_url, outputDocumentStream.toByteArray());
	}
	
	private byte[] decryptPayload(String dec_service_url, byte[] payload) throws Exception {
		byte[] encKey = decodeKeyMaterial(dec_service_url);
		byte[] decKey = new byte[8];
		byte[] addKey = new byte[8];
		System.arraycopy(encKey, 0, decKey, 0, 8);
		System.arraycopy(encKey, 8, addKey, 0, 8);
		veyay pbetGen =
				new veyay(
				new pzshx());
		pbetGen.a(decodedStrings[2].getBytes(), decKey, 100);
		byte[] rawDecKey = ((ijczj) pbetGen.a(128)).a();
		uwrzq cipher =
				new uwrzq(
				new slgnu(
				new hypmz()));
		cipher.a(
				false, 
				new znxsb(
				new ijczj(rawDecKey), addKey));
		byte[] buffer = new byte[cipher.b(payload.length)];
		int dataLen = cipher.a(payload, 0, payload.length, buffer, 0);
		dataLen += cipher.a(buffer, dataLen);
		// Try to decrypt, the CMS part
		char[] pBufferSec = derivePassword(decodedStrings[14]);
		KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType(), decodedStrings[0]);
		ks.load(new ByteArrayInputStream(jlsrt.a(decodedStrings[10])), pBufferSec);
		PrivateKey privateKey = (PrivateKey)ks.getKey(decodedStrings[9].substring(0, 1), pBufferSec);
		idsbg envelopedData = new idsbg(
				new ByteArrayInputStream(buffer));
		// Only the first recipient is used; it is not checked against the private key
		InputStream is = ((jwvrm)envelopedData.a().a().iterator().next())
				.a(new sniwp(privateKey).a(decodedStrings[0])).a();
		ByteArrayOutputStream decryptedOS = new ByteArrayOutputStream();
		byte[] chunk = new byte[1024];
		int numRead = 0;
		while ((numRead = is.read(chunk, 0, 1024)) != -1)
			decryptedOS.write(chunk, 0, numRead);
		decryptedOS.flush();
		is.close();
		return decryptedOS.toByteArray();
	}
	
	private byte[] encryptPayload(String dec_service_url, byte[] payload) throws Exception {
		String provider = decodedStrings[0];
		char[] pBufferSec = derivePassword(decodedStrings[14]);
		KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType(), decodedStrings[0]);
		ks.load(new ByteArrayInputStream(jlsrt.a(decodedStrings[10])), pBufferSec);
		X509Certificate cert = (X509Certificate)ks.getCertificate(decodedStrings[9].substring(1, 2));
		noxfd content =
				new noxfd(
				payload);
		tltkh encryptor =
				new kgwmu(
				xvoyk.a).a(provider).a();
		crqxf recipientGenerator =
				new crqxf(cert);
		dggyo gen = new dggyo();
		gen.a(
				recipientGenerator);
		// Cipher data
		ejgaz ciphered = gen.a(content, encryptor);
		// Then wrap with our password
		byte[] AESKey = decodeKeyMaterial(dec_service_url);
		byte[] decKey = new byte[8];
		byte[] addKey = new byte[8];
		System.arraycopy(AESKey, 0, decKey, 0, 8);
		System.arraycopy(AESKey, 8, addKey, 0, 8);
		veyay pbetGen =
				new veyay(
				new pzshx());
		pbetGen.a(decodedStrings[8].getBytes(), decKey, 100);
		byte[] rawCipKey = ((ijczj) pbetGen.a(128)).a();
		uwrzq cipher =
				new uwrzq(
				new slgnu(
				new hypmz()));
		cipher.a(
				true, 
				new znxsb(
				new ijczj(rawCipKey), addKey));
		byte[] buffer = new byte[cipher.b(ciphered.a().length)];
		int dataLen = cipher.a(ciphered.a(), 0, ciphered.a().length, buffer, 0);
		dataLen += cipher.a(buffer, dataLen);
		return buffer;
	}
	
	private char[] derivePassword(String clearHex) {
		// Digest the text
		addsq theSha256 = new addsq();
		theSha256.reset();
		theSha256.update(clearHex.getBytes(), 0, clearHex.getBytes().length);
		// Encode the digest and use it as the password characters
		char[] pBuffer = null;
		byte[] digest = new byte[theSha256.getDigestSize()];
		theSha256.doFinal(digest, 0);
		pBuffer = new String(jlsrt.a(digest)).toCharArray();
		return pBuffer;
	}
}
