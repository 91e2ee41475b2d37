#!/usr/bin/env python3
"""Pins each resource of RES to the number that R.java gives it, so that aapt's package matches
the R class the code is compiled against. Writes RES/values/public.xml, and RES/values/ids.xml
declaring each id that the layouts define.

usage: pin-resources.py R.java RES
"""
import os, re, sys
import xml.etree.ElementTree as ET

r_java, res = sys.argv[1], sys.argv[2]
numbers = {}
kind = None
for line in open(r_java, encoding="utf-8"):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        kind = m.group(1)
    m = re.match(r"\s*public static final int (\w+)=(0x[0-9a-fA-F]+);", line)
    if m and kind != "styleable":
        numbers[(kind, m.group(1))] = m.group(2)

defined, ids = set(), set()
for folder in sorted(os.listdir(res)):
    kind = folder.split("-")[0]
    for name in sorted(os.listdir(os.path.join(res, folder))):
        path = os.path.join(res, folder, name)
        if kind == "values":
            if name in ("public.xml", "ids.xml"):
                continue
            for el in ET.parse(path).getroot():
                t = el.get("type") if el.tag == "item" else {"string-array": "array", "integer-array": "array"}.get(el.tag, el.tag)
                if el.get("name") and t != "declare-styleable":
                    defined.add((t, el.get("name").replace(".", "_")))
        else:
            defined.add((kind, name.split(".")[0]))
            if name.endswith(".xml"):
                ids.update(re.findall(r'@\+id/(\w+)', open(path, encoding="utf-8").read()))

pins = sorted((t, n) for (t, n) in defined | {("id", i) for i in ids} if (t, n) in numbers)
with open(os.path.join(res, "values", "ids.xml"), "w", encoding="utf-8") as out:
    out.write("<resources>\n")
    for i in sorted(i for i in ids if ("id", i) in numbers):
        out.write('    <item type="id" name="%s"/>\n' % i)
    out.write("</resources>\n")
with open(os.path.join(res, "values", "public.xml"), "w", encoding="utf-8") as out:
    out.write("<resources>\n")
    for t, n in pins:
        out.write('    <public type="%s" name="%s" id="%s"/>\n' % (t, n, numbers[(t, n)]))
    out.write("</resources>\n")
