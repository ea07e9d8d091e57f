#!/bin/bash
# Explode target/aar-files/*.aar (copied there by dependency:copy-dependencies -DincludeTypes=aar)
# into target/aars/<name>/{res,R.txt,AndroidManifest.xml,classes.jar,libs} and merge every
# classes.jar + libs/*.jar into target/classes, so kotlinc, javac and surefire all see them.
# usage: explode-aars.sh <aar-files-dir> <aars-dir> <classes-dir>
set -euo pipefail
SRC=$1; DST=$2; CLS=$3
mkdir -p $DST $CLS
x() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2" ${3:-} 2>/dev/null || true; else (cd "$2" && jar xf "$1" ${3:-}); fi; }
n=0
for f in $SRC/*.aar; do
  name=$(basename $f .aar); d=$DST/$name
  if [ -f $d/.done ] && [ $d/.done -nt $f ]; then continue; fi
  rm -rf $d; mkdir -p $d; x "$(readlink -f $f)" $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && x "$(readlink -f $j)" $CLS; done
  # aapt v1 rejects re-declared framework attrs (aapt2 tolerates them): <attr format=".." name="android:x"/> -> reference
  if [ -d $d/res ]; then find $d/res -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'; fi
  touch $d/.done; n=$((n+1))
done
# keep the Kotlin module files (top-level functions resolve through them), drop signatures and the rest
find $CLS/META-INF -type f ! -name "*.kotlin_module" -delete 2>/dev/null || true
echo "explode-aars: $n new of $(ls $SRC/*.aar | wc -l) AARs"
