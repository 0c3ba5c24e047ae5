// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml): the COS upload service can't be had,
// so putObject stores the object under the app's cache dir (cos/<bucket>/<cosPath>) and answers
// the stored file's file:// URL as its access URL.
package com.tencent.cos.xml;

import android.content.Context;
import android.net.Uri;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CosXmlSimpleService {
    private final File root;

    /**
     * The config, region included, is ignored, and unlike the library's constructor no credential
     * provider is taken.
     */
    public CosXmlSimpleService(Context context, CosXmlServiceConfig config) {
        this.root = new File(context.getCacheDir(), "cos");
    }

    /** Synchronous upload of request's source file; blocks the calling thread. */
    public PutObjectResult putObject(PutObjectRequest request) throws CosXmlClientException {
        // Every failure here is a CosXmlClientException, whereas the library also throws
        // CosXmlServiceException for errors that the server reports.
        if (request.getBucket() == null || request.getCosPath() == null || request.getSrcPath() == null) {
            throw new CosXmlClientException("bucket, cosPath and srcPath are required");
        }
        File src = new File(request.getSrcPath());
        if (!src.isFile()) {
            throw new CosXmlClientException("source file not found: " + src);
        }
        File dest = new File(new File(root, request.getBucket()), request.getCosPath());
        File parent = dest.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new CosXmlClientException("cannot create " + parent);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            throw new CosXmlClientException("upload failed: " + e.getMessage());
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        PutObjectResult result = new PutObjectResult();
        result.accessUrl = Uri.fromFile(dest).toString();
        return result;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
