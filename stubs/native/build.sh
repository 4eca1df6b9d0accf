#!/bin/sh
# Builds the stand-in JNI libraries (liboctopus_core.so, liboctopus_business_jni.so) into the
# directory given as the first argument, with gcc for the machine it runs on.
set -e
out="${1:?usage: build.sh OUTPUT_DIR}"
here="$(cd "$(dirname "$0")" && pwd)"
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME="$(dirname "$(dirname "$(readlink -f "$(which javac)")")")"
fi
mkdir -p "$out"
flags="-O2 -fPIC -shared -Wall -Wextra -I$JAVA_HOME/include -I$JAVA_HOME/include/linux"
gcc $flags -o "$out/liboctopus_core.so" "$here/octopus_core.c" -lpthread
gcc $flags -o "$out/liboctopus_business_jni.so" "$here/octopus_business_jni.c"
