#!/bin/sh
# Installs what the Maven build needs besides Java and Maven: Debian's aapt and the Android
# framework resources it compiles against (/usr/share/android-framework-res/framework-res.apk).
set -eu
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
