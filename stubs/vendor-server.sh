#!/bin/bash
# Starts the stand-in for the vendor's servers (stubs/VendorServer.java) once, in the background,
# and waits until it answers; does nothing when one already answers. Makes its TLS key when missing.
# Usage: stubs/vendor-server.sh [folder served, default stubs/www]
cd "$(dirname "$0")/.." || exit 1
answers() { (echo > /dev/tcp/127.0.0.1/443) 2>/dev/null; }
answers && exit 0
if [ ! -f stubs/vendor.p12 ] || [ ! -f stubs/truststore.jks ]; then
	rm -f stubs/vendor.p12 stubs/truststore.jks
	keytool -genkeypair -alias vendor -keyalg RSA -keysize 2048 -validity 3650 -dname CN=vendor.example \
		-ext SAN=dns:*.vendor.example,dns:*.softvendor.example -storetype PKCS12 -keystore stubs/vendor.p12 \
		-storepass changeit -keypass changeit -noprompt || exit 1
	keytool -exportcert -alias vendor -keystore stubs/vendor.p12 -storepass changeit -file stubs/vendor.cer || exit 1
	keytool -importcert -alias vendor -file stubs/vendor.cer -storetype JKS -keystore stubs/truststore.jks \
		-storepass changeit -noprompt || exit 1
fi
nohup java stubs/VendorServer.java "$@" > stubs/vendor-server.log 2>&1 &
for i in $(seq 60); do
	answers && exit 0
	sleep 0.5
done
echo "the stand-in did not answer: see stubs/vendor-server.log" >&2
exit 1
