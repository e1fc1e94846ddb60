#!/usr/bin/env bash
# Unpacks the AAR dependencies that the pom copied to <build dir>/aars, puts their classes (and
# libs/*.jar) into <build dir>/classes, and compiles all resources with Debian's aapt into R
# classes (one per package, same constant ids), ButterKnife's R2 and <build dir>/resources.ap_.
set -euo pipefail
T=${1:-target}
# the app's own R packages (the manifest's package is the first)
APP_PACKAGES=":cn.com.elrotor.mobile.xhnnews:cn.com.elrotor.loginutil:cn.com.elrotor.mobile.xhnmessage\
:cn.com.elrotor.mobile.commonutil:cn.com.elrotor.mobile.xhnsearch:cn.com.elrotor.mobile.tips:cn.com.elrotor.mobile.base\
:cn.com.elrotor.mobile.common:cn.com.elrotor.mobile.baidumap:cn.com.elrotor.mobile.video:cn.com.elrotor.mobile.soundlibrary\
:com.elrotor.xhn.social_sdk_library"
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/classes $T/generated-sources/r
extra=""; resdirs=()
for a in $T/aars/*.aar; do
  n=$(basename $a .aar); d=$T/aar/$n
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo $j -d $T/classes; done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    resdirs+=(-S $d/res)
    extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
# ids stay constants (no --non-constant-id): the code uses R.id values in switch cases and @BindView
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${extra#:}$APP_PACKAGES" \
  -J $T/generated-sources/r -F $T/resources.ap_
# ButterKnife's R2: the same constants under the name R2
r=$T/generated-sources/r/cn/com/elrotor/mobile/xhnnews
sed 's/public final class R {/public final class R2 {/' $r/R.java > $r/R2.java
# BuildConfig of the commonutil module (a release build)
b=$T/generated-sources/r/cn/com/elrotor/mobile/commonutil
printf 'package cn.com.elrotor.mobile.commonutil;\n\npublic final class BuildConfig {\n    public static final boolean DEBUG = false;\n}\n' > $b/BuildConfig.java
