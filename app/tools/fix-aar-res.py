#!/usr/bin/env python3
"""Rewrites a library's res/ folder so that Debian's aapt (API 29 framework) can link it.
Args: file of the framework's attr names, res dir."""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

ET.register_namespace('tools', 'http://schemas.android.com/tools')
ET.register_namespace('xliff', 'urn:oasis:names:tc:xliff:document:1.2')
ANDROID = 'http://schemas.android.com/apk/res/android'
ET.register_namespace('android', ANDROID)
fw = set(open(sys.argv[1]).read().split())
res = sys.argv[2]

for name in os.listdir(res):
    m = re.search(r'-v(\d+)', name)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(res, name))

macros = {}
for name in sorted(os.listdir(res)):
    if not name.startswith('values'):
        continue
    for f in os.listdir(os.path.join(res, name)):
        path = os.path.join(res, name, f)
        tree = ET.parse(path)
        root = tree.getroot()
        for el in list(root):
            if el.tag == 'id':
                el.tag = 'item'; el.set('type', 'id')
            elif el.tag == 'macro':
                macros[el.get('name')] = (el.text or '').strip(); root.remove(el)
            elif el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
                el.tag = 'item'; el.set('type', 'dimen'); el.set('format', 'fraction')
            elif el.tag == 'declare-styleable':
                seen = set()
                for a in list(el):
                    n = a.get('name')
                    if n in seen:
                        el.remove(a); continue
                    seen.add(n)
                    if n and n.startswith('android:'):
                        for k in list(a.attrib):
                            if k != 'name':
                                del a.attrib[k]
                        for c in list(a):
                            a.remove(c)
                        if n[8:] not in fw:
                            a.set('name', 'android_' + n[8:])
                            a.set('format', 'float|integer|boolean|string|color|reference|dimension')
        tree.write(path, encoding='utf-8', xml_declaration=True)

for name in os.listdir(res):
    for f in os.listdir(os.path.join(res, name)):
        path = os.path.join(res, name, f)
        if not f.endswith('.xml'):
            continue
        text = open(path, encoding='utf-8').read()
        new = text
        for k, v in macros.items():
            new = new.replace('@macro/' + k, v)
        if not name.startswith('values'):
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
