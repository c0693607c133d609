/*
 * Decides whether a certificate that a WebView received for a URL should be accepted.
 * verifyCertificate uses reflection to get the X509Certificate inside the SslCertificate and
 * rejects it if it is outside its validity period or its names do not match the URL's host. It
 * then builds a chain leaf first from issuers found among certificates bundled in app assets or
 * kept in internal storage, and adds an issuer from the platform's default trust managers. The
 * certificate is accepted if any of those trust managers accepts the chain. initTrustManager must
 * run first, because it creates the factory that the chain step reads; without it
 * verifyCertificate returns false.
 */
package in.dortarix.godel.security;

import android.content.Context;
import android.net.http.SslCertificate;
import android.webkit.WebView;

import in.dortarix.godel.core.GodelLogger;
import in.dortarix.godel.data.AssetStore;
import in.dortarix.godel.parse.ParseException;
import in.dortarix.godel.parse.dn.DistinguishedNameParser;
import in.dortarix.godel.parse.dn.RdnEntry;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertificateVerifier
{
    /**
     * Set by initTrustManager; while it is null, verifyCertificate ends in its catch-all and
     * returns false.
     */
    private TrustManagerFactory trustManagerFactory = null;

    /**
     * Returns the first candidate whose public key verifies the certificate's signature, skipping
     * any that fail; a null or empty array gives null.
     */
    private X509Certificate findIssuer(X509Certificate[] candidates, X509Certificate certificate)
    {
        if ((candidates != null) && (candidates.length > 0)) {
            int i = candidates.length;
            for (int j = 0;j < i;j++) {
                X509Certificate candidate = candidates[j];
                try {
                    certificate.verify(candidate.getPublicKey());
                    return candidate;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        GodelLogger.debugIfGodel("DortarixTrustManager", "Nothing Found for " + certificate.getSubjectDN());
        return null;
    }

    /**
     * Searches the accepted issuers of each X509 trust manager in order and returns the first
     * match; trust managers of other types are ignored.
     */
    private X509Certificate findIssuerInManagers(TrustManager[] trustManagers, X509Certificate certificate)
    {
        int i = trustManagers.length;
        for (int j = 0;j < i;j++) {
            TrustManager trustManager = trustManagers[j];
            if ((trustManager instanceof X509TrustManager)) {
                X509Certificate issuer = findIssuer(((X509TrustManager)trustManager).getAcceptedIssuers(), certificate);
                if (issuer != null) {
                    return issuer;
                }
            }
        }
        return null;
    }

    private List<TrustManager> getTrustManagerList()
    {
        ArrayList<TrustManager> list = new ArrayList<TrustManager>(trustManagerFactory.getTrustManagers().length);
        Collections.addAll(list, trustManagerFactory.getTrustManagers());
        return list;
    }

    private boolean isIpAddress(String value)
    {
        String[] parts = value.split("\\.");
        if (parts.length != 4) {
            return false;
        }
        int i = parts.length;
        for (int j = 0;; j++) {
            if (j >= i) {
                return true;
            }
            String part = parts[j];
            try {
                int number = Integer.parseInt(part);
                if ((number < 0) || (number > 255)) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

    private boolean matchesIgnoreCase(String first, String second)
    {
        return first.equalsIgnoreCase(second);
    }

    /**
     * An unreadable asset directory is logged and treated as empty, so loading goes on with
     * internal storage.
     */
    private String[] listAssets(Context context, String path)
    {
        try {
            String[] names = context.getAssets().list(path);
            return names;
        } catch (IOException e) {
            GodelLogger.errorWithCause("DortarixTrustManager", "caught while trying to open assets for trustmanager", e);
        }
        return new String[0];
    }

    // compares label by label, a "*" in the pattern matching any text within a label
    private boolean matchesHostPattern(String host, String pattern)
    {
        // An exact case-insensitive match succeeds here, so a pattern without a wildcard never
        // reaches the regex step.
        if (host.equalsIgnoreCase(pattern)) {
            return true;
        }
        String[] patternParts = pattern.split("\\.");
        String[] hostParts = host.split("\\.");
        // Label counts must be equal, so *.example.com matches api.example.com (three labels each)
        // but matches neither example.com nor a.b.example.com.
        if (patternParts.length != hostParts.length) {
            return false;
        }
        for (int i = 0;; i++) {
            if (i >= patternParts.length) {
                return true;
            }
            // Each pattern label becomes a case-insensitive regex with * as .* and must match the
            // whole host label, so api* matches api2 but not myapi.
            if (!Pattern.compile(patternParts[i].replace("*", ".*"), Pattern.CASE_INSENSITIVE).matcher(hostParts[i]).matches()) {
                return false;
            }
        }
    }

    /**
     * A certificate counts as self-signed when its own public key verifies its signature; any
     * verification exception means it is not.
     */
    private boolean isSelfSigned(X509Certificate certificate)
    {
        try {
            certificate.verify(certificate.getPublicKey());
            GodelLogger.debugIfGodel("DortarixTrustManager", "Self Signed!" + certificate.getSubjectDN());
            return true;
        } catch (Exception e) {
            GodelLogger.debugIfGodel("DortarixTrustManager", "Exception while checking self sign" + e);
        }
        return false;
    }

    // bundled certificates first, then those in internal storage, which replace bundled ones of the same name
    private X509Certificate[] loadCertificates(WebView webView)
    {
        // Maps each bundled asset's name to its list position so that an internal file resolving
        // to the same name overwrites it; internal entries are never added to this map, so they
        // can only append.
        HashMap<String, Integer> indexByName = new HashMap<String, Integer>();
        Context context = webView.getContext();
        String[] assetNames = listAssets(webView.getContext(), "dortarix/certificates_v1");
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            ArrayList<X509Certificate> certificates = new ArrayList<X509Certificate>(assetNames.length);
            BufferedInputStream stream = null;
            // Assets are read first, and once the index passes the last asset the loop moves on to
            // internal storage and returns from there.
            for (int it = 0;; it++) {
                if (it >= assetNames.length) {
                    File certificateDir = null;
                    try {
                        certificateDir = new File(context.getDir("dortarix", 0), "certificates_v1");
                    } catch (Exception e) {
                        GodelLogger.logThrowable("DortarixTrustManager", "caught while trying to open internal storage for trustmanager", e);
                    }
                    if ((certificateDir != null) && (certificateDir.exists()) && (certificateDir.isDirectory())) {
                        GodelLogger.debugIfGodel("DortarixTrustManager", "reading certs from internal assets");
                        String resolvedName = null;
                        String[] fileNames = certificateDir.list();
                        int count = fileNames.length;
                        for (int i1 = 0;; i1++) {
                            if (i1 >= count) {
                                return (X509Certificate[])certificates.toArray(new X509Certificate[certificates.size()]);
                            }
                            String fileName = fileNames[i1];
                            try {
                                // The file name is resolved through AssetStore first, and the
                                // resolved name is both what gets read and what is compared with
                                // asset names.
                                resolvedName = AssetStore.resolveFileName(fileName, context);
                                String contents = AssetStore.readFile("certificates_v1/" + resolvedName, context);
                                CertificateFactory fileCertificateFactory = CertificateFactory.getInstance("X.509");
                                ByteArrayInputStream inputStream = new ByteArrayInputStream(contents.getBytes());
                                try {
                                    Certificate certificate = fileCertificateFactory.generateCertificate(inputStream);
                                    if (indexByName.containsKey(resolvedName)) {
                                        certificates.set(indexByName.get(resolvedName), (X509Certificate) certificate);
                                    } else {
                                        certificates.add((X509Certificate) certificate);
                                    }
                                } finally {
                                    inputStream.close();
                                }
                            } catch (Exception e) {
                                GodelLogger.logThrowable("DortarixTrustManager", "caught while initing keystore from internal storage", e);
                            }
                        }
                    }
                    // Without an internal certificate directory, only the bundled certificates are
                    // returned.
                    return (X509Certificate[])certificates.toArray(new X509Certificate[certificates.size()]);
                }
                String assetName = assetNames[it];
                try {
                    stream = new BufferedInputStream(context.getAssets().open("dortarix/certificates_v1/" + assetName));
                    if (certificateFactory != null) {
                        certificates.add((X509Certificate) certificateFactory.generateCertificate(stream));
                        indexByName.put(assetName, Integer.valueOf(certificates.size() - 1));
                    }
                } catch (Exception e) {
                    GodelLogger.errorWithCause("DortarixTrustManager", "caught while opening stream", e);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            GodelLogger.errorWithCause("DortarixTrustManager", "caught while closing ca input", e);
                        }
                    }
                }
            }
        } catch (CertificateException e) {
            GodelLogger.errorWithCause("DortarixTrustManager", "caught while initing keystore from assets", e);
        }
        // Reached only when no X.509 CertificateFactory is available; findIssuer treats the null
        // as having no candidates.
        return null;
    }

    /**
     * Parses the subject name and returns the value of the last CN entry the parser yields, or
     * null when there is no CN or the name cannot be parsed.
     */
    public String getCommonName(X509Certificate certificate)
    {
        try {
            Iterator iterator = new DistinguishedNameParser(certificate.getSubjectX500Principal().getName()).parse().iterator();
            String commonName = null;
            while (true) {
                if (!iterator.hasNext()) {
                    return commonName;
                }
                RdnEntry entry = (RdnEntry) iterator.next();
                if ("CN".equalsIgnoreCase(entry.getType())) {
                    commonName = entry.getValue().toString();
                }
            }
        } catch (ParseException e) {
            // subject name could not be parsed
        }
        return null;
    }

    /**
     * Initialising with a null KeyStore makes the factory use the platform's default trusted
     * certificates; any failure here is only logged.
     */
    public void initTrustManager(WebView webView)
    {
        try {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore)null);
        } catch (Exception e) {
            GodelLogger.logThrowable("DortarixTrustManager", "error while initializing trustmanager", e);
        }
    }

    public void verifyHostname(String url, X509Certificate certificate)
            throws URISyntaxException, CertificateParsingException, SSLPeerUnverifiedException
    {
        String host = new URI(url).getHost();
        Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
        if (subjectAltNames == null) {
            // A certificate without alternative names is treated as having none, so a host name
            // falls through to the common-name check.
            subjectAltNames = Collections.emptyList();
        }
        if (isIpAddress(host)) {
            // 7 is the iPAddress entry type
            for (List<?> altName : subjectAltNames) {
                if ((altName.size() == 2) && (((Integer) altName.get(0)).intValue() == 7) && (host.equalsIgnoreCase((String) altName.get(1)))) {
                    return;
                }
            }
            throw new SSLPeerUnverifiedException("No IP address in the certificate did not match the requested host name" + url);
        }
        // 2 is the dNSName entry type; the common name is only used when there is none
        boolean hasDnsName = false;
        for (List<?> altName : subjectAltNames) {
            if ((altName.size() == 2) && (((Integer) altName.get(0)).intValue() == 2)) {
                if (matchesHostPattern(host, (String) altName.get(1))) {
                    return;
                }
                hasDnsName = true;
            }
        }
        // The common name is compared only by case-insensitive equality, so a wildcard common name
        // such as *.example.com never matches here.
        if (!hasDnsName) {
            String commonName = getCommonName(certificate);
            if ((commonName != null) && (matchesIgnoreCase(host, commonName))) {
                return;
            }
        }
        throw new SSLPeerUnverifiedException("No host name in the certificate did not match the requested host name: " + url);
    }


    public boolean verifyCertificate(WebView webView, SslCertificate sslCertificate, String url)
    {
        try {
            // The X509Certificate sits in a private field of SslCertificate; if that field is
            // absent, the exception reaches the outer catch and the result is false.
            Field field = sslCertificate.getClass().getDeclaredField("mX509Certificate");
            field.setAccessible(true);
            X509Certificate x509Certificate = (X509Certificate) field.get(sslCertificate);

            X509Certificate[] knownCertificates = loadCertificates(webView);
            ArrayList<X509Certificate> chain = new ArrayList<X509Certificate>();
            try {
                // Expired and not-yet-valid certificates are rejected before any hostname or chain
                // work.
                x509Certificate.checkValidity();
            } catch (Exception e) {
                GodelLogger.logThrowable("DortarixTrustManager", "certificate_date_not_valid ", e);
                return false;
            }

            try {
                this.verifyHostname(url, x509Certificate);
            } catch (Exception e) {
                GodelLogger.logThrowable("DortarixTrustManager", "certificate_host_not_valid " + e, e);
                return false;
            }
            chain.add(x509Certificate);
            // extend the chain with known issuers until a self-signed one or none is found
            X509Certificate issuer;
            // A self-signed issuer is never added, so the chain ends at the last certificate that
            // is not self-signed; for example leaf then intermediate, when the intermediate's
            // issuer is a self-signed root.
            do {
                issuer = this.findIssuer(knownCertificates, chain.get(-1 + chain.size()));
                if ((issuer != null) && (!this.isSelfSigned(issuer))) {
                    chain.add(issuer);
                }
            } while ((issuer != null) && (!this.isSelfSigned(issuer)));

            // The platform trust managers supply the issuer of the chain's last certificate, which
            // is added as the root when one is found.
            X509Certificate rootIssuer = this.findIssuerInManagers(this.trustManagerFactory.getTrustManagers(), chain.get(-1 + chain.size()));
            if (rootIssuer != null) {
                chain.add(rootIssuer);
            }
            boolean trusted = false;
            Iterator<TrustManager> iterator = this.getTrustManagerList().iterator();
            do {
                if (!iterator.hasNext()) {
                    // Running out of trust managers means none accepted the chain, so trusted is
                    // still false here.
                    return trusted;
                }
                TrustManager trustManager = iterator.next();
                if ((trustManager instanceof X509TrustManager)) {
                    X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
                    try {
                        // The chain is passed leaf first. The first trust manager that does not
                        // throw accepts the certificate, and when one throws, the failure is
                        // logged and the next is tried.
                        x509TrustManager.checkServerTrusted((X509Certificate[]) chain.toArray(new X509Certificate[chain.size()]), "generic");
                        trusted = true;
                        try {
                            GodelLogger.debugIfGodel("DortarixTrustManager", "found a match here!");
                            return true;
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                    GodelLogger.debugIfGodel("DortarixTrustManager", ((X509Certificate) chain.get(0)).getSubjectDN() + " is not verified yet.");
                }
            }
            while (true);
        } catch (Exception e) {
            // Reflection, casting and an unset trust manager factory all end here, and each of
            // them rejects the certificate.
            GodelLogger.debugIfGodel("DortarixTrustManager", "Certificate casting error: " + e);
            return false;
        }
    }
}
