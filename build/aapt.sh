#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into the class folders, res into the merge) and runs
# Debian's aapt to make R for the app, the AAR packages and the framework modules, and the .ap_
# that Robolectric loads.  Called by maven-antrun-plugin: build/aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(pwd)
# The data-binding runtime 1.3.1 lacks the 3.x API the bindings call: its ViewDataBinding,
# DataBindingUtil and ViewStubProxy give way to the stand-ins in stubs/java.
replaced=('android/databinding/ViewDataBinding*' 'android/databinding/DataBindingUtil*' 'android/databinding/ViewStubProxy*')
unpack() { # <aar folder> <classes folder> <exploded folder> [aar folder to skip]
  local aar dir rel skip
  mkdir -p "$2" "$3"
  while IFS= read -r aar; do
    rel=${aar#"$1"/}
    [[ -n ${4:-} && -f $4/$rel ]] && continue
    dir="$3/$(dirname "$rel" | tr / .)"
    if [[ ! -d $dir ]]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    skip=('META-INF/*')
    if [[ $rel == com/android/databinding/library/* ]]; then skip+=("${replaced[@]}"); fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [[ -f $jar ]]; then unzip -qo "$jar" -d "$2" -x "${skip[@]}" || (( $? == 11 )); fi
    done
  done < <(find "$1" -name '*.aar' 2>/dev/null | sort)
}
unpack "$target/aar/main" "$target/classes" "$target/aar-x/main"
unpack "$target/aar/test" "$target/test-classes" "$target/aar-x/test" "$target/aar/main"

args=(package -f -m --auto-add-overlay --no-version-vectors
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" -S "$base/src/main/res")
packages=io.android.http:io.android.utils:io.android.viewmodel:io.android.library
for dir in "$target"/aar-x/main/*/; do
  if [[ -d $dir/res && -n $(ls -A "$dir/res") ]]; then args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [[ -n $pkg ]]; then packages+=":$pkg"; fi
done
if [[ -d $base/src/main/assets ]]; then args+=(-A "$base/src/main/assets"); fi
mkdir -p "$target/generated-sources/r"
aapt "${args[@]}" --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/resources.ap_"
