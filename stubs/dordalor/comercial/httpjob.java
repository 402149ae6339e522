// Stand-in for the HttpJob library class (not the library itself): one HTTP request on HttpURLConnection in a
// background thread; when it ends, JobDone(job) is raised in the target module on the main thread.
package dordalor.comercial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public boolean _success;
	private String _jobname = "";
	private BA _target;
	private OkHttpClientWrapper.OkHttpRequest _request;
	private String _response = "";

	/** target: the module Class whose JobDone sub (or Wait For JobDone) gets the job. */
	public String _initialize(BA ba, String name, Object target) throws Exception {
		_jobname = name;
		_target = (BA) ((Class<?>) target).getField("processBA").get(null);
		_request = new OkHttpClientWrapper.OkHttpRequest();
		return "";
	}

	public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
		return _request;
	}

	/** POSTs the text as a form (application/x-www-form-urlencoded). */
	public String _poststring(final String url, final String text) throws Exception {
		final int timeout = _request.getTimeout();
		new Thread(new Runnable() {
			public void run() {
				boolean ok = false;
				String body = "";
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					c.setConnectTimeout(timeout);
					c.setReadTimeout(timeout);
					c.setRequestMethod("POST");
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = c.getOutputStream()) {
						out.write(text.getBytes(StandardCharsets.UTF_8));
					}
					int code = c.getResponseCode();
					ok = code >= 200 && code < 300;
					body = read(ok ? c.getInputStream() : c.getErrorStream());
					c.disconnect();
				} catch (Exception e) {
					android.util.Log.w("B4A", "httpjob " + _jobname, e);
				}
				final boolean success = ok;
				final String response = body;
				BA.handler.post(new Runnable() {
					public void run() {
						_success = success;
						_response = response;
						_target.raiseEvent2(httpjob.this, true, "jobdone", false, httpjob.this);
					}
				});
			}
		}, "httpjob " + _jobname).start();
		return "";
	}

	/** The response body as UTF-8 text. */
	public String _getstring() throws Exception {
		return _response;
	}

	public String _release() throws Exception {
		_response = "";
		return "";
	}

	private static String read(InputStream in) throws Exception {
		if (in == null)
			return "";
		try (InputStream s = in) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = s.read(buf)) > 0;)
				b.write(buf, 0, n);
			return new String(b.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
