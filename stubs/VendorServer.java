/*
 * Stand-in for the vendor's HTTPS servers, for runs and tests on this machine; not the vendor's code.
 * Run from the project's folder: java stubs/VendorServer.java [folder]
 * It serves HTTPS on 127.0.0.1:443 with the key in stubs/vendor.p12 (made by stubs/vendor-server.sh):
 *   install.aspx  the activation server, which always refuses: DDD9999/9999DDD
 *   time.aspx     the date server: today's date as DDDdd/MM/yyyyDDD
 *   any other     the file at that path under the folder (default stubs/www); 404 when there is none
 */
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VendorServer
{
	public static void main(String[] args) throws Exception
	{
		Path folder = Paths.get(args.length > 0 ? args[0] : "stubs/www");
		char[] password = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream fis = new FileInputStream("stubs/vendor.p12"))
		{
			ks.load(fis, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange ->
		{
			String sPath = exchange.getRequestURI().getPath();
			Path file = folder.resolve(sPath.substring(1));
			byte[] answer = null;
			if (sPath.endsWith("/install.aspx"))
				answer = "DDD9999/9999DDD".getBytes(StandardCharsets.UTF_8);
			else if (sPath.endsWith("/time.aspx"))
				answer = ("DDD" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "DDD").getBytes(StandardCharsets.UTF_8);
			else if (Files.isRegularFile(file))
				answer = Files.readAllBytes(file);
			exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
			try (OutputStream os = exchange.getResponseBody())
			{
				if (answer != null)
					os.write(answer);
			}
		});
		server.start();
	}
}
