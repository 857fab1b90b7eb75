#!/usr/bin/env bash
# Makes R.java for the app and for every package whose R the code or a library uses, and the resource APK that
# Robolectric loads, with Debian's aapt. Usage: aapt.sh ROOT AARDIR OUT
set -e
root=$1 aars=$2 out=$3
framework=/usr/share/android-framework-res/framework-res.apk
packages=com.tech.chat:com.tech.mvpframework:com.chat.albumlib:com.faceunity.nama:com.qb.account:io.agora.rtc
res=(); [ -d "$root/src/main/res" ] && res+=(-S "$root/src/main/res")
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -f "$dir/AndroidManifest.xml" ] && packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
mkdir -p "$out/r" "$out/test-classes/com/android/tools" "$root/src/main/assets"
aapt package -f -m --auto-add-overlay --extra-packages "$packages" -J "$out/r" -M "$root/src/main/AndroidManifest.xml" \
  "${res[@]}" -A "$root/src/main/assets" -I "$framework" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.nearby.chat.social.online
PROPS
