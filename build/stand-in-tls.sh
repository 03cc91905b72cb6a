#!/bin/bash
# Makes the key store of the TLS stand-ins (the payment web service at inax.ir, the ad server at
# sdk.adsdk.example, serve.adnetwork.example and event.adnetwork.example): one self-signed key and
# certificate for their host names. Surefire gives it to the test JVM as both key store (the
# stand-ins serve with it) and trust store (the app's HTTPS clients trust it).
set -euo pipefail
KS=$1/stand-in-tls.p12
[ -f "$KS" ] && exit 0
mkdir -p "$1"
keytool -genkeypair -keystore "$KS" -storetype PKCS12 -storepass stand-in -keypass stand-in \
  -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=inax.ir" \
  -ext "SAN=dns:inax.ir,dns:sdk.adsdk.example,dns:serve.adnetwork.example,dns:event.adnetwork.example" >/dev/null 2>&1
