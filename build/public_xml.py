"""Writes values/public.xml and values/ids.xml into the copy of the resources that aapt packages,
so that every resource named in R.java gets the id R.java gives it. R.java is the source of truth;
aapt's own R output is not used. A name whose resource does not exist is not pinned."""
import os
import re
import sys

r_java, res = sys.argv[1], sys.argv[2]
kinds = {}
kind = None
for line in open(r_java, encoding="utf-8"):
    m = re.search(r"public static final class (\w+)", line)
    if m:
        kind = m.group(1)
    m = re.search(r"public static final int (\w+) = (0x[0-9a-fA-F]+);", line)
    if m and kind:
        kinds.setdefault(kind, []).append((m.group(1), m.group(2).lower()))

files = set()
values = ""
for folder in os.listdir(res):
    for name in os.listdir(os.path.join(res, folder)):
        if folder.startswith("values"):
            values += open(os.path.join(res, folder, name), encoding="utf-8").read()
        else:
            files.add((folder.split("-")[0], name.split(".")[0]))


def defined(kind, name):
    return (kind, name) in files or re.search(
        r'<(%s|item type="%s")\s+name="%s"' % (kind, kind, re.escape(name)), values)


public, ids = [], []
for kind, entries in kinds.items():
    for name, value in entries:
        if kind == "id":
            ids.append('    <item type="id" name="%s"/>' % name)
        elif not defined(kind, name):
            continue
        public.append('    <public type="%s" name="%s" id="%s"/>' % (kind, name, value))

for file_name, lines in (("public.xml", public), ("ids.xml", ids)):
    with open(os.path.join(res, "values", file_name), "w", encoding="utf-8") as out:
        out.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
