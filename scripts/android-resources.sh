#!/usr/bin/env bash
# Build step run by maven-antrun-plugin (generate-sources): unpacks the AARs that Maven copied to
# target/aar (their classes go on the class path), runs aapt over the app's and the AARs' resources
# (R classes and the resource package that Robolectric loads) and writes Robolectric's test config.
# Args: <target dir> <framework-res.apk>
set -eu
target=$1
framework=$2
base=$(pwd)
classes=$target/classes
testclasses=$target/test-classes
mkdir -p "$classes" "$testclasses" "$target/generated-sources/r" "$target/aar/exploded"

res_args=()
packages=com.jzxiang.pickerview
explode() { # $1 = aar file; prints the exploded dir
  local aar=$1 dir
  dir=$target/aar/exploded/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  echo "$dir"
}
unpack_classes() { # $1 = exploded dir, $2 = classes dir
  local jar
  [ -f "$2/.unpacked-$(basename "$1")" ] && return 0
  touch "$2/.unpacked-$(basename "$1")"
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
  done
  return 0
}
for aar in "$target"/aar/main/*.aar; do
  dir=$(explode "$aar")
  unpack_classes "$dir" "$classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done
for aar in "$target"/aar/test/*.aar; do
  [ -f "$target/aar/main/$(basename "$aar")" ] && continue
  unpack_classes "$(explode "$aar")" "$testclasses"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/buyi.ap_"

mkdir -p "$testclasses/com/android/tools"
cat > "$testclasses/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/buyi.ap_
android_custom_package=com.app.buyi
CONF
