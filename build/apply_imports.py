#!/usr/bin/env python3
"""Applies build/import-map.tsv to a checkout's src/main/java (idempotent).
Each line: unnamed.X<TAB>real.package.Y   ('#' lines are comments).
- every `unnamed.X` token (imports, static imports, qualified uses) becomes `real.package.Y`;
- files of package `unnamed` that use X without an import (same package) get `import real.package.Y;`
  (Kotlin: without ';') after the package line, unless they declare X themselves or import another X;
- where Y's simple name differs from X, the word X is renamed to Y in every file touched.
Usage: python3 build/apply_imports.py [checkout dir, default .]
"""
import os, re, sys

def load():
    maps = []
    for l in open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "import-map.tsv")):
        l = l.strip()
        if not l or l.startswith("#"):
            continue
        a, b = l.split("\t")[:2]
        maps.append((a.strip(), b.strip()))
    return maps

STR = r'"(?:\\.|[^"\\\n])*"'

def code(t):
    """The text without comments and string literals."""
    return re.sub(r"//[^\n]*|/\*.*?\*/|" + STR, " ", t, flags=re.S)

def rename(t, x, y):
    """Renames the word x to y outside string literals."""
    return re.sub(STR + r"|(?<![\w.])" + x + r"\b", lambda m: y if m.group(0) == x else m.group(0), t)

def apply(t, fname, maps):
    kt = fname.endswith(".kt")
    pkg = re.search(r"^\s*package\s+([\w.]+)", t, re.M)
    pkg = pkg.group(1) if pkg else ""
    for a, b in maps:
        x = a.rsplit(".", 1)[1]
        y = b.rsplit(".", 1)[1]
        if pkg == "unnamed" and os.path.splitext(os.path.basename(fname))[0] in (x, y):
            continue  # the class itself, or the class it is pointed at
        touched = False
        if re.search(re.escape(a) + r"\b", t):
            t = re.sub(re.escape(a) + r"\b", b, t)
            touched = True
        elif pkg == "unnamed" and re.search(r"(?<![\w.])" + x + r"\b", code(t)) and not re.search(
                r"\b(class|interface|enum|object)\s+" + x + r"\b", t) and not re.search(
                r"^import\s+[\w.]+\." + x + r";?\s*$", t, re.M):
            line = f"import {b}" + ("" if kt else ";")
            if line not in t:
                m = re.search(r"^\s*package\s+[\w.]+;?\s*\n", t, re.M)
                pos = m.end() if m else 0
                t = t[:pos] + line + "\n" + t[pos:]
            touched = True
        if touched and x != y:
            t = rename(t, x, y)
    return t

if __name__ == "__main__":
    root = sys.argv[1] if len(sys.argv) > 1 else "."
    src = os.path.join(root, "src/main/java")
    maps = load()
    changed = 0
    for d, _, fs in os.walk(src):
        for f in fs:
            if not f.endswith((".java", ".kt")):
                continue
            p = os.path.join(d, f)
            o = open(p, encoding="utf-8").read()
            t = apply(o, p, maps)
            if t != o:
                open(p, "w", encoding="utf-8").write(t)
                changed += 1
    print(f"{changed} files changed")
