#!/usr/bin/env bash
# The resource step: links the app's res/ and assets/ with the res/ of every AAR (unpacked by
# libs/unpack-aars.sh) into the .ap_ that Robolectric loads, and generates R.java for the app
# and for every library package. Uses Debian's aapt2 and aapt against Debian's framework-res.apk.
# Usage: resources.sh <aars dir> <src/main dir> <out dir>
set -euo pipefail
aars=$1 main=$2 out=$3
framework=/usr/share/android-framework-res/framework-res.apk
work=$out/res-work
mkdir -p "$work/libs" "$out/r"

# android:lStar (API 31) is used by androidx.core in plain values/: a tiny framework add-on holds it.
if [ ! -f "$work/lstar.apk" ]; then
  mkdir -p "$work/lstar/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$work/lstar/AndroidManifest.xml"
  cat > "$work/lstar/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M "$work/lstar/AndroidManifest.xml" -S "$work/lstar/res" -F "$work/lstar.apk"
fi

libs=() packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=("$package")
  [ -d "$dir/res" ] || continue
  zip=$work/libs/$name.zip
  if [ ! -f "$zip" ]; then
    rm -rf "$work/res-$name" && cp -r "$dir/res" "$work/res-$name"
    # Folders qualified -v30 and higher name framework resources newer than Debian's API 29.
    find "$work/res-$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    # Debian's aapt2 does not know <macro>: put each macro's text in place of its references.
    python3 - "$work/res-$name" <<'PY'
import os, re, sys
root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
macros = {}
for f in files:
    for name, text in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
        macros[name] = text.strip()
if macros:
    for f in files:
        t = open(f, encoding="utf-8").read()
        n = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", t, flags=re.S)
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], n)
        if n != t:
            open(f, "w", encoding="utf-8").write(n)
PY
    aapt2 compile --dir "$work/res-$name" -o "$zip"
  fi
  libs+=(-R "$zip")
done

rm -f "$work/app.zip"
aapt2 compile --dir "$main/res" -o "$work/app.zip"
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
rm -rf "$out/r" && mkdir -p "$out/r"
aapt2 link -I "$framework" -I "$work/lstar.apk" --manifest "$main/AndroidManifest.xml" \
  "${libs[@]}" "$work/app.zip" "${assets[@]}" --auto-add-overlay --java "$out/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -o "$out/resources.ap_"

mkdir -p "$out/test-config/com/android/tools"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$main/AndroidManifest.xml")
android_resource_apk=$(realpath "$out/resources.ap_")
android_custom_package=com.spectrem.android.screen.recorder.free
PROPS
