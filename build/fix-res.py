"""Makes a library's res/ readable by aapt2 against framework-res.apk (API 29), called by android.sh:
<macro> resources are expanded where they are used and removed, and android:lStar (API 31)
becomes the local attr android_lStar, so R.styleable.ColorStateListItem_android_lStar remains."""
import os
import re
import sys

res = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for path in files:
    with open(path, encoding='utf-8') as f:
        for name, value in macro.findall(f.read()):
            macros[name] = value.strip()
for path in files:
    with open(path, encoding='utf-8') as f:
        text = original = f.read()
    if macros:
        text = macro.sub('', text)
        for _ in range(3):
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = text.replace('android:lStar=', 'android_lStar=')
    if text != original:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)
