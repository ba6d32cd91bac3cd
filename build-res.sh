#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) right after maven-dependency-plugin
# has copied the AAR dependencies: compile-scope ones into target/aar/, test-scope ones into
# target/aar-test/.
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes (compile and test class
#     paths) or, for test-scope AARs, into target/test-classes (test class path only);
#  2. compiles src/main/res with every compile-scope AAR's res/ (aapt overlays) into
#     target/resources.ap_, and R.java for the app and for every AAR package into
#     target/generated-sources/r.
set -eu
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "build-res.sh: needs Debian's aapt and android-framework-res: run ./setup.sh" >&2
  exit 1
fi
top=$(pwd)
rm -rf target/aar-unpacked target/generated-sources/r
mkdir -p target/aar-unpacked target/generated-sources/r target/classes target/test-classes
res="-S src/main/res" # the app's own resources come first, so they win over the libraries'
pkgs=""
for aar in target/aar/*.aar target/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  d="target/aar-unpacked/$(basename "$aar" .aar)"
  mkdir "$d" && (cd "$d" && jar xf "$top/$aar")
  case "$aar" in target/aar-test/*) out=target/test-classes ;; *) out=target/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$out" && jar xf "$top/$j"); fi
  done
  if [ "$out" = target/classes ]; then
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkgs="$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
# Dropped, so that the next build's copy-dependencies leaves no AAR of an older version here.
rm -rf target/aar target/aar-test
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml $res \
  -I "$FRAMEWORK" \
  --extra-packages "$pkgs" \
  -J target/generated-sources/r \
  -F target/resources.ap_
