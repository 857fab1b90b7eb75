#!/usr/bin/env bash
# Unpacks each AAR in TARGET/aar into TARGET/aar/NAME (res, manifest) and its classes.jar into TARGET/classes.
set -e
target=$1
mkdir -p "$target/classes"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ "$dir/classes.jar" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar"); fi
  touch "$dir/classes.jar"
done
rm -f "$target"/classes/META-INF/MANIFEST.MF "$target"/classes/META-INF/*.SF "$target"/classes/META-INF/*.RSA "$target"/classes/META-INF/*.DSA
